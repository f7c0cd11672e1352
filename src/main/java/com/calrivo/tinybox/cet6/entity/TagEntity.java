/*
 * Row of the tb_eng_tag table that pairs a tag with its meaning; unlike the other entities it does
 * not extend BaseEntity, so it is not Serializable.
 */
package com.calrivo.tinybox.cet6.entity;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "tb_eng_tag")
public class TagEntity  {
	String tag;
	String meaning;

	public String getMeaning() {
		return meaning;
	}

	public String getTag() {
		return tag;
	}

	public int get_id() {
		return _id;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	@Id
	int _id;
}
