/*
 * Holds a status, an info string and a payload of category and content lists.
 */
package com.wz.model;

import java.util.ArrayList;
import java.util.List;

public class AllListModel {

	public int status;
	public String info;
	public AllListData data;

	public class AllListData {
		public List<ClassifyListModel> cate;
		public List<ContentListModel> list;

		/**
		 * Both lists start empty, not null, when built through this constructor.
		 */
		public AllListData() {
			cate = new ArrayList<ClassifyListModel>();
			list = new ArrayList<ContentListModel>();
		}
	}
}
