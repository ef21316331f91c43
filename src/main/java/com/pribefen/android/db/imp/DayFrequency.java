/*
 * Checks whether a per-key daily display cap has been reached, using the record that Frequency
 * loads under type "dayT". isHit returns false when there is no cap, no full record, a failed time
 * check or any exception. It compares the stored count with the cap only when YFTimeUtils.isEquals
 * accepts the stored time.
 */
package com.pribefen.android.db.imp;

import android.text.TextUtils;

import com.pribefen.ads.chanel.adx.AdxLog;
import com.pribefen.android.db.inf.Frequency;
import com.pribefen.android.utils.YFLog;
import com.pribefen.android.utils.YFTimeUtils;

public final class DayFrequency extends Frequency {

    public DayFrequency(String key, long frequency) {
        super(key, frequency, "dayT");
    }

    public final boolean isHit() {
        try {
            // A frequency of 0 means no cap. A missing record or one with fewer than two fields
            // also counts as not hit.
            if (frequency == 0 || (history == null || history.length < 2)) {
                YFLog.debug("DayFrequency has no limit " + frequency);
                return false;
            }
            if (YFTimeUtils.isEquals(history[0], 5)) {
                // An empty count is read as 0. A non-numeric count throws NumberFormatException,
                // which is caught below and gives false.
                int showNumbers = !TextUtils.isEmpty(history[1]) ? Integer.parseInt(history[1]) : 0;
                // For example, with frequency 3, a count of "3" gives 3 >= 3, so it is a hit,
                // while "2" is not.
                boolean isHit = showNumbers >= frequency;
                YFLog.debug("DayFrequency lastAdsTime = " + history[0] + ", frequency = " + frequency + ", showNumbers = " + showNumbers + " , isHit " + isHit);
                return isHit;
            }
        } catch (Exception e) {
            AdxLog.logException(e, new StringBuilder("DayFrequency isHit exception "));
        }
        return false;
    }
}
