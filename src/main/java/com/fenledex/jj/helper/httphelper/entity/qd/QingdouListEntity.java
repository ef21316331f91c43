package com.fenledex.jj.helper.httphelper.entity.qd;

import com.fenledex.jj.helper.httphelper.entity.BaseEntity;

/**
 * The answer of the older API with the qingdou (points) tasks of a device: its code and message (nothing reads more of it).
 */
public class QingdouListEntity extends BaseEntity {
}
