/*
 * Plain holder, not mapped to a table, that groups display words under a first letter along with a
 * word count.
 */
package com.calrivo.tinybox.cet6.entity;

import java.util.List;

public class LetterIndexEntity {
	char firstLetter;
	List<String> listShowWord;

	public char getFirstLetter() {
		return firstLetter;
	}

	public List<String> getListShowWord() {
		return listShowWord;
	}

	public int getWordSize() {
		return wordSize;
	}

	public void setFirstLetter(char firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setListShowWord(List<String> listShowWord) {
		this.listShowWord = listShowWord;
	}

	public void setWordSize(int wordSize) {
		this.wordSize = wordSize;
	}

	/**
	 * Set on its own through setWordSize; nothing here keeps it equal to the size of listShowWord.
	 */
	int wordSize;

}
