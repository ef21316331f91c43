/*
 * Holds one page of book results: which answer type is current, the books on that page and the
 * total count.
 */
package com.fenledex.jj.bean;

import java.util.List;

public class AnotherBookData {

    /**
     * selfAnswerVoList : List<AnotherBookDetailBean>
     * currentAnswerType : int 1为搜索名校，2为自己
     * totalCount : int 总数
     */

    public int currentAnswerType;
    public List<AnotherBookDetailBean> selfAnswerVoList;
    public int totalCount;

    @Override
    public String toString() {
        // The list prints in Object's default form per element, since AnotherBookDetailBean
        // defines no toString.
        return "AnotherBookData{" +
                "currentAnswerType=" + currentAnswerType +
                ", selfAnswerVoList=" + selfAnswerVoList +
                ", totalCount=" + totalCount +
                '}';
    }
}
