package com.wz.model;

import java.io.Serializable;

/**
 * An exhibitor of the alliance list.
 */
public class ContentListModel implements Serializable {
	private String id;
	private String name;
	private String pic;
	private String cate_id;

	public ContentListModel() {
	}

	public ContentListModel(String id, String name, String pic, String cate_id) {
		this.id = id;
		this.name = name;
		this.pic = pic;
		this.cate_id = cate_id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getCate_id() {
		return cate_id;
	}
}
