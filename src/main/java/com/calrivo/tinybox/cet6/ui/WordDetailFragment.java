/*
 * Detail screen for one word. newInstance serializes the entity into the arguments; onAttach
 * restores it and keeps the host activity as DetailActionListener when it implements that
 * interface. onCreateView inflates and finds the views, then applies the saved default for showing
 * the meaning. onResume fills the texts, starts LoadBiSentencesTask when the word has no sentences
 * yet, and binds one listener object per button; those listeners reach back through the
 * package-visible fields word, biSentenceView and listener.
 */
package com.calrivo.tinybox.cet6.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrivo.tinybox.cet6.R;
import com.calrivo.tinybox.cet6.data.SettingsPrefs;
import com.calrivo.tinybox.cet6.entity.WordEntity;
import com.calrivo.tinybox.cet6.theme.ColorTheme;
import com.calrivo.tinybox.cet6.util.BracketUtil;
import com.calrivo.widget.BiSentenceView;
import com.umeng.analytics.MobclickAgent;

public class WordDetailFragment extends BaseFragment {

    /**
     * Package-visible so the listeners and LoadBiSentencesTask can read it; the task also writes
     * sentences into it.
     */
    WordEntity word;

    private TextView wordText;
    private TextView symbolText;
    private TextView meaningText;

    /**
     * Refreshed by LoadBiSentencesTask once the background load finishes.
     */
    BiSentenceView biSentenceView;

    private View localDictView;
    private View onlineDictView;
    private View thirdDictView;

    private ImageButton pronounceButton;
    private ImageButton shareButton;
    private ImageButton wordbookButton;

    private Button addButton;

    private Button toggleButton;

    /**
     * Null when the host activity does not implement DetailActionListener.
     */
    DetailActionListener listener;

    public static WordDetailFragment newInstance(WordEntity word){
        WordDetailFragment fragment = new WordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("word", word);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(){
        wordText = (TextView) findChildView(R.id.wordText);
        symbolText = (TextView) findChildView(R.id.symbolText);
        meaningText = (TextView) findChildView(R.id.meaningText);
        biSentenceView = (BiSentenceView) findChildView(R.id.biSentenceView);

        localDictView = findChildView(R.id.localDictView);
        onlineDictView = findChildView(R.id.onlineDictView);
        thirdDictView = findChildView(R.id.thirdDictView);

        pronounceButton = (ImageButton) findChildView(R.id.pronounceButton);
        shareButton = (ImageButton) findChildView(R.id.shareButton);
        wordbookButton = (ImageButton) findChildView(R.id.wordbookButton);
        addButton = (Button)findChildView(R.id.addButton);
        toggleButton = (Button) findChildView(R.id.toggleButton);
        // Outside colorful mode, both buttons get the fixed fab_background colour.
        if(!ColorTheme.getInstance(context).isColorful()){
            addButton.setBackgroundColor(context.getResources().getColor(R.color.fab_background));
            toggleButton.setBackgroundColor(context.getResources().getColor(R.color.fab_background));
        }
    }

    /**
     * Expanded shows the meaning and highlights the sentences. Collapsed hides the meaning with
     * GONE, so it takes no space.
     */
    public void setExpanded(boolean expanded){
        if(expanded) {
            meaningText.setVisibility(View.VISIBLE);
            biSentenceView.setHighlighted(expanded);
        }
        else {
            meaningText.setVisibility(View.GONE);
            biSentenceView.setHighlighted(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if(bundle != null){
            word = (WordEntity) bundle.getSerializable("word");
        }

        if(activity instanceof DetailActionListener){
            this.listener = (DetailActionListener)activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.word_detail_layout, container, false);
        initViews();
        // The screen starts in the state stored in settings, so the user's default decides whether
        // the meaning shows.
        boolean expanded = SettingsPrefs.isDefaultMeaning(context);
        setExpanded(expanded);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WordDetailFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WordDetailFragment");
        // With no word argument, the views keep their layout defaults and no listener is bound.
        if(word != null) {
            wordText.setText(word.getWord());
            symbolText.setText(BracketUtil.wrapBrackets(word.getSymbol()));
            meaningText.setText(word.getMeaning());

            // Sentences load at most once per word entity; after the task stores a non-empty list,
            // later resumes reuse it.
            if(word.getBi_sentence() == null) {
                new LoadBiSentencesTask(this).execute();
            }
            // Runs right after execute, so on the first resume it passes null and the task fills
            // the view later.
            biSentenceView.setEntries(word.getBi_sentence(), word.getWord());
            biSentenceView.setOnItemClickListener(new BiSentenceItemClickListener(this));

            // Each listener gets these strings at bind time; symbolStr is the bracketed form shown
            // on screen.
            final String wordStr = word.getWord();
            final String symbolStr = BracketUtil.wrapBrackets(word.getSymbol());
            final String meaningStr = word.getMeaning();
            localDictView.setOnClickListener(new LocalDictClickListener(this, wordStr));

            onlineDictView.setOnClickListener(new OnlineDictClickListener(this, wordStr));

            thirdDictView.setOnClickListener(new ThirdDictClickListener(this, wordStr));

            pronounceButton.setOnClickListener(new PronounceClickListener(this, wordStr));

            shareButton.setOnClickListener(new ShareClickListener(this, wordStr, symbolStr, meaningStr));


            wordbookButton.setOnClickListener(new AddToWordbookListener(this));

            addButton.setOnClickListener(new ConfirmAddListener(this));

            toggleButton.setOnClickListener(new ToggleButtonClickListener(this));
        }
    }
}
