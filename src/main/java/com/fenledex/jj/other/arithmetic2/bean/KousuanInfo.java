/*
 * Bundles three lists of entities: versions, volumes and grades.
 */
package com.fenledex.jj.other.arithmetic2.bean;

import java.util.List;

public class KousuanInfo {
    public List<KousuanInfoEntity> versions;
    public List<KousuanInfoEntity> volumes;
    public List<KousuanInfoEntity> grades;
}
