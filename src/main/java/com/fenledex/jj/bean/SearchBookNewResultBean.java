/*
 * Groups a list of search subjects, a list of URL strings and a second list of book details.
 */
package com.fenledex.jj.bean;

import com.fenledex.jj.helper.httphelper.Subject.SearchAttrNewNewSubject;

import java.util.List;

public class SearchBookNewResultBean {

	public List<SearchAttrNewNewSubject> list;
	public List<String> url;
	public List<AnotherBookDetailBean> list2;

}
