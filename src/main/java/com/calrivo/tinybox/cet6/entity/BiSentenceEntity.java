/*
 * Row of the tb_cet6_bi_sentence table that pairs a sentence string with a word string, and is
 * serializable through BaseEntity.
 */
package com.calrivo.tinybox.cet6.entity;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "tb_cet6_bi_sentence")
public class BiSentenceEntity extends BaseEntity {
	private String sentence;
	private String word;

	public String getSentence() {
		return sentence;
	}

	public String getWord() {
		return word;
	}

	public int get_id() {
		return _id;
	}

	public void setSentence(String sentence) {
		this.sentence = sentence;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	@Id
	private int _id;
	
}
