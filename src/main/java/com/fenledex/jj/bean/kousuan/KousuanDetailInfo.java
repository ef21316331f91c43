/*
 * An image with int uncertain and correct counts and a list of Location entries.
 */
package com.fenledex.jj.bean.kousuan;

import com.fenledex.jj.test.Location;

import java.util.List;

public class KousuanDetailInfo {
  public String image;
  public int uncertain;
  public int correct;
  public List<Location> locations;
}
