/*
 * Row of the tb_cet6_word table holding a word, its meaning, a symbol string, a list of BiEntity
 * items and the fav_status and fav_ts values, each with a plain getter and setter.
 */
package com.calrivo.tinybox.cet6.entity;

import com.calrivo.widget.BiSentenceView.BiEntity;

import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "tb_cet6_word")
public class WordEntity extends BaseEntity {
	@Id
	private int _id;
	private String word;
	private String meaning;
	private String symbol;
	/**
	 * The getter and setter pass this list reference through as is, so callers share one list.
	 */
	private List<BiEntity> bi_sentence;
	private int fav_status;
	/**
	 * Stored as a long while fav_status is an int; both are zero until set.
	 */
	private long fav_ts;

	public List<BiEntity> getBi_sentence() {
		return bi_sentence;
	}

	public int getFav_status() {
		return fav_status;
	}

	public long getFav_ts() {
		return fav_ts;
	}

	public String getMeaning() {
		return meaning;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getWord() {
		return word;
	}

	public int get_id() {
		return _id;
	}

	public void setBi_sentence(List<BiEntity> bi_sentence) {
		this.bi_sentence = bi_sentence;
	}

	public void setFav_status(int fav_status) {
		this.fav_status = fav_status;
	}

	public void setFav_ts(long fav_ts) {
		this.fav_ts = fav_ts;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
