/*
 * Shows one word per page in a ViewPager. The word list is chosen by how the screen was opened: in
 * order, shuffled by a seed, by starting letter, or from the saved words. It also keeps a progress
 * bar and a position counter in step, can speak each word, and offers a FAB sheet for voice, share
 * and save. LoadSentencesTask fills the example sentences in the background and then refreshes the
 * adapter. An interstitial runs on a timer whose delay keeps growing. On destroy, the current
 * index is saved per source and broadcast to the list screen.
 */
package com.calrivo.tinybox.cet6.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.app.Config;
import com.calrivo.tinybox.cet6.entity.BiSentenceEntity;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.speech.TtsManager;
import com.calrivo.tinybox.cet6.data.BrowseHistory;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.data.WordIndex;
import com.calrivo.tinybox.cet6.data.WordRepository;
import com.calrivo.tinybox.cet6.ui.DetailActionListener;
import com.calrivo.tinybox.cet6.ui.FavoriteFragment;
import com.calrivo.tinybox.cet6.ui.LetterIndexFragment;
import com.calrivo.tinybox.cet6.ui.OrderFragment;
import com.calrivo.tinybox.cet6.ui.OutOfOrderFragment;
import com.calrivo.widget.NumberProgressBarView;
import com.calrivo.widget.TipBarView;
import com.calrivo.widget.fabmenu.FabMenuUtils;
import com.calrivo.widget.transform.RotateDownPageTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DetailActivity extends BaseActivity implements DetailActionListener {
    ViewPager viewPager;
    NumberProgressBarView progressBar;
    TextView positionText;
    MaterialSheetFab fabSheet;
    WordPagerAdapter adapter;
    /**
     * initViews may hand this to the adapter while it is still null. LoadSentencesTask assigns it
     * later and passes it to the adapter itself.
     */
    List<BiSentenceEntity> sentences;
    /**
     * Delay before the first interstitial. RepeatInterstitialRunnable adds
     * Config.TIME_SPAN_ADD_Interstitial to it after every run.
     */
    long interval = Config.TIME_FIRST_ADD_Interstitial;
    Runnable interstitialRunnable = new RepeatInterstitialRunnable(this);
    /**
     * This default holds only until onCreate replaces it with the saved auto-voice setting.
     */
    boolean speakOnPage = Config.FLAG_DEBUG;

    int startPosition = 0;
    /**
     * Source of the list. 0 is the full index in order, 1 is the full index shuffled by seed, 2 is
     * the words starting with letter, and 3 is the saved words. Any other value gives an empty
     * list.
     */
    int fromType = 0;
    char letter = 'A';
    /**
     * The same seed always gives the same shuffle. So an index saved on destroy points to the same
     * word when the screen reopens with that seed.
     */
    long seed = 0; // for shuffle
    List<WordEntity> words = new ArrayList<>();

    /**
     * Loads the words only while the list is still empty, so it runs once after the adapter
     * exists. It then sets the progress and counter and moves to startPosition. For example,
     * startPosition 4 with 120 words shows 5/120.
     */
    private void updateView() {
        if (adapter != null && words.size() == 0) {
            words = loadWords();
            adapter.setWords(words);
            adapter.notifyDataSetChanged();
        }

        if (words != null) {
            int total = words.size();
            int current = startPosition + 1;
            progressBar.setMax(total);
            progressBar.setProgress(current);
            positionText.setText(current + "/" + total);
        }
        viewPager.setCurrentItem(startPosition);

        // speak
        if (speakOnPage) {
            TtsManager.getInstance(context).speak(words.get(startPosition).getWord());
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra that is missing keeps the field's current default.
            seed = intent.getLongExtra("KEY_SEED", seed);
            fromType = intent.getIntExtra("KEY_FROM", fromType);
            letter = intent.getCharExtra("KEY_LETTER", letter);
            startPosition = intent.getIntExtra("KEY_POS", startPosition);
        }
    }

    private void initViews() {
        // views
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        progressBar = (NumberProgressBarView) findViewById(R.id.progressBar);
        positionText = (TextView) findViewById(R.id.position);

        // set up the adapter for viewpager
        adapter = new WordPagerAdapter(getSupportFragmentManager(), context, words, sentences);
        viewPager.setAdapter(adapter);

        // transformer
        viewPager.setPageTransformer(true, new RotateDownPageTransformer());

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // fab
        fabSheet = FabMenuUtils.createMaterialSheetFab(activity);
        FabMenuUtils.setItemClickListeners(activity, new FabItemClickListener(this));

    }


    /**
     * Only shown when the start is past the first word and there are at least two words. The
     * number is 1-based, so lastPosition 9 appears as 10.
     */
    public void showLastViewedTip(int lastPosition) {
        if (lastPosition > 0 && words != null && words.size() > 1) {
            WordEntity word = words.get(lastPosition);
            String tip = "上次浏览到第" + (lastPosition + 1) + ": " + word.getWord();
            new TipBarView(context).show((ViewGroup) findViewById(R.id.layout_main), tip);

        }
    }

    /**
     * Always builds a new list. In shuffle mode the full index is copied first, and the copy is
     * shuffled with Random(seed), so the index's own list keeps its order.
     */
    List<WordEntity> loadWords() {
        List<WordEntity> words = new ArrayList<>();
        switch (fromType) {
            case 0:
                words.addAll(WordIndex.getInstance(context).getWordList());
                break;
            case 1:
                Random random = new Random(seed);
                words.addAll(WordIndex.getInstance(context).getWordList());
                Collections.shuffle(words, random);
                break;
            case 2:
                words.addAll(WordIndex.getInstance(context).getWordsStartingWith(letter));
                break;
            case 3:
                words.addAll(WordRepository.getInstance(context).getWords());
                break;
            default:
                break;
        }
        return words;
    }

    @Override
    public void onToggleRequested() {
        // Moves to the next page, and does nothing on the last word.
        int nextIndex = viewPager.getCurrentItem() + 1;
        if (nextIndex < words.size()) {
            viewPager.setCurrentItem(nextIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open FAB sheet; only a second press leaves the screen.
        if (fabSheet != null && fabSheet.isSheetVisible()) {
            fabSheet.hideSheet();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The sentence load starts first so it overlaps view setup. The extras must be read before
        // initViews and updateView, because loadWords depends on fromType, letter and seed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        speakOnPage = SettingsPrefs.isAutoVoice(context);

        // load sentences from db
        LoadSentencesTask task = new LoadSentencesTask(this);
        task.execute();

        readIntentExtras();

        // init views
        initViews();

        updateView();

        initInterstitialAd();

        // show the interstitial ad repeatedly, with a growing delay
        handler.postDelayed(interstitialRunnable, interval);

        if (fromType == 2) {
            showLastViewedTip(startPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops it from reposting itself after the activity is gone.
        handler.removeCallbacks(interstitialRunnable);

        // save substance
        int nowIndex = viewPager.getCurrentItem();

        // set the current position for the next detail-view
        String action = "";
        // Each source saves the index under its own key. Letter mode adds the letter to the key,
        // for example the class name followed by _B. Letter mode leaves the action as the empty
        // string.
        switch (fromType) {
            case 0:
                action = "OrderFragment.ACTION_UPDATE_POSITION";
                BrowseHistory.setLastBrowse(activity, OrderFragment.class.getSimpleName(), nowIndex);
                break;
            case 1:
                action = "OutOfOrderFragment.ACTION_UPDATE_POSITION";
                BrowseHistory.setLastBrowse(activity, OutOfOrderFragment.class.getSimpleName(), nowIndex);
                break;
            case 3:
                action = "FavoriteFragment.ACTION_UPDATE_POSITION";
                BrowseHistory.setLastBrowse(activity, FavoriteFragment.class.getSimpleName(), nowIndex);
                break;
            case 2:
                BrowseHistory.setLastBrowse(activity, LetterIndexFragment.class.getSimpleName() + "_" + letter, nowIndex);
                break;
            default:
                break;
        } // switch

        Intent intent = new Intent(action);
        intent.putExtra("position", nowIndex);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
}
