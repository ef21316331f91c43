/*
 * Translates between the app's BookDetailReadingRecord bean and the Room entity, and keeps a
 * per-onlyid timestamp in an MMKV store beside the database. Writes delete any existing row with
 * the same onlyid, bookid and answerType before inserting, so each such key normally holds one
 * row. Reads map the entity back and fill timestamp from MMKV, defaulting to 0. All DAO and MMKV
 * work runs inside runSafely or runSafelyV2 blocks.
 */
package com.taltetia.common.room.reading_record

import android.annotation.SuppressLint
import com.fenledex.jj.bean.bookdetail.ReadingRecord as BookDetailReadingRecord
import com.taltetia.kt.utils.runSafely
import com.taltetia.kt.utils.runSafelyV2
import com.tencent.mmkv.MMKV

@SuppressLint("CheckResult")
object ReadingRecorderWrapper  {

    /**
     * Becomes null if opening the store throws; every use goes through ?., so timestamps are then
     * not written and read back as 0.
     */
    var mmkv: MMKV? = try {
        MMKV.mmkvWithID("reading_record_timestamp")
    } catch (ignore: Throwable) {
        null
    }

    private fun dao(): ReadingRecordDao {
        return ReadingRecordRoomDatabase.getInstance().readingRecordDao()
    }

    fun insertOrReplace(record: BookDetailReadingRecord) {
        runSafely {
            // The lookup ignores uid, so a row from another user with the same three keys is
            // replaced as well.
            val existing = dao().query(
                record.onlyid,
                record.bookid,
                record.answerType
            ).firstOrNull()
            if (existing != null) {
                dao().delete(existing)
            }
            // Sets timestamp only on the caller's object; the entity has no such column, so it
            // persists only through MMKV.
            record.timestamp = System.currentTimeMillis()
            runSafely {
                // Keyed by onlyid alone, so different bookid or answerType values share one
                // timestamp.
                mmkv?.encode(record.onlyid, System.currentTimeMillis())
            }
            // Clearing id makes Room generate a new, higher key, which lastedReadingRecord relies
            // on to find the newest row.
            dao().insert(record.map().apply { id = null })
        }
    }

    /**
     * Takes the highest-id row for onlyid across all bookid and answerType values, which is the
     * most recently inserted one.
     */
    fun lastedReadingRecord(onlyid: String): BookDetailReadingRecord? {
        val record = runSafelyV2<BookDetailReadingRecord?> {
            dao().query(onlyid).lastOrNull()?.map()
        }
        if (record != null) {
            record.timestamp = try {
                mmkv?.decodeLong(onlyid, 0L)
            } catch (ignore: Throwable) {
                null
            }  ?: 0L
        }
        return record
    }

    /**
     * Builds a probe record and delegates to query(record); uid is copied in but does not take
     * part in the lookup.
     */
    fun query(
        uid: Int,
        onlyid: String,
        bookid: Int,
        answerType: Int
    ): BookDetailReadingRecord? {
        val record = BookDetailReadingRecord().apply {
            this.uid = uid
            this.onlyid = onlyid
            this.bookid = bookid
            this.answerType = answerType
        }

        val record2 = runSafelyV2<BookDetailReadingRecord?> {
            query(record)
        }
        if (record2 != null) {
            record2.timestamp = try {
                mmkv?.decodeLong(onlyid, 0L)
            } catch (ignore: Throwable) {
                null
            }  ?: 0L
        }
        return record2
    }

    /**
     * Takes the lowest-id match; since insertOrReplace keeps one row per key, this is normally the
     * only one.
     */
    fun query(readingRecord: BookDetailReadingRecord): BookDetailReadingRecord? {
        val record = runSafelyV2<BookDetailReadingRecord?> {
            return@runSafelyV2 dao().query(readingRecord.onlyid, readingRecord.bookid, readingRecord.answerType)
                .firstOrNull()?.map()
        }

        if (record != null) {
            record.timestamp = try {
                mmkv?.decodeLong(readingRecord.onlyid, 0L)
            } catch (ignore: Throwable) {
                null
            }  ?: 0L
        }
        return record
    }

    /**
     * Removes every database row and every stored timestamp.
     */
    fun clear() {
        runSafely {
            dao().deleteAll()
        }

        runSafely {
            mmkv?.clearAll()
        }
    }

    /**
     * Rows stay, but later reads report timestamp 0 until insertOrReplace writes again.
     */
    fun clearTimestamps() {
        runSafely {
            mmkv?.clearAll()
        }
    }

    /**
     * Copies every entity column; timestamp is left unset here because it comes from MMKV.
     */
    private fun ReadingRecord.map(): BookDetailReadingRecord {
        val it = this
        return BookDetailReadingRecord().apply {
            this.id = it.id
            this.onlyid = it.onlyid
            this.bookid = it.bookid
            this.index = it.index
            this.answerType = it.answerType
            this.uid = it.uid
        }
    }

    private fun BookDetailReadingRecord.map(): ReadingRecord {
        val it = this
        return ReadingRecord().apply {
            this.id = it.id
            this.onlyid = it.onlyid
            this.bookid = it.bookid
            this.index = it.index
            this.answerType = it.answerType
            this.uid = it.uid
        }
    }
}
