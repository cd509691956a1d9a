package com.wz.model;

/**
 * A category of the alliance list.
 */
public class ClassifyListModel {
	private String cate_id;
	private String cate_name;

	public String getCate_id() {
		return cate_id;
	}

	public String getCate_name() {
		return cate_name;
	}
}
