/*
 * Implements MemeDao on a Room database against the sarcasm_memes table. The constructor builds
 * reusable insert-or-replace and delete-by-id statements, and insert and delete each run theirs
 * inside a transaction. getAllMemes returns a Flow that reruns its query whenever the table
 * changes, and countBySmallUrl runs a single count.
 */
package com.bradevex.memer.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradevex.memer.data.model.Meme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MemeDaoImpl implements MemeDao {
	private final RoomDatabase __db;
	private final EntityInsertionAdapter __insertionAdapterOfMeme;
	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMeme;

	public MemeDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfMeme = new EntityInsertionAdapter(__db) {
			// OR REPLACE means a Meme whose id already exists overwrites that row instead of
			// failing.
			public String createQuery() {
				// nullif(?, 0) lets SQLite assign the id when it is 0
				return "INSERT OR REPLACE INTO `sarcasm_memes` (`id`,`category`,`contributorId`,`created`,`largeUrl`,`smallUrl`,`upVotes`,`updated`,`v`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
			}

			// Positions follow the column list: 1 id, 2 category, 3 contributorId, 4 created, 5
			// largeUrl, 6 smallUrl, 7 upVotes, 8 updated, 9 v; a null string is bound as SQL NULL.
			public void bind(SupportSQLiteStatement stmt, Object value) {
				Meme meme = (Meme) value;
				stmt.bindLong(1, meme.getId());
				if (meme.getCategory() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, meme.getCategory());
				}

				if (meme.getContributorId() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, meme.getContributorId());
				}

				if (meme.getCreated() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, meme.getCreated());
				}

				if (meme.getLargeUrl() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, meme.getLargeUrl());
				}

				if (meme.getSmallUrl() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, meme.getSmallUrl());
				}

				stmt.bindLong(7, meme.getUpVotes());
				if (meme.getUpdated() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, meme.getUpdated());
				}

				stmt.bindLong(9, meme.getVersion());
			}
		};
		this.__deletionAdapterOfMeme = new EntityDeletionOrUpdateAdapter(__db) {
			public String createQuery() {
				return "DELETE FROM `sarcasm_memes` WHERE `id` = ?";
			}

			public void bind(SupportSQLiteStatement stmt, Object value) {
				// Only the id is bound, so any Meme with a matching id deletes that row whatever
				// its other fields hold.
				stmt.bindLong(1, ((Meme) value).getId());
			}
		};
	}

	public void insert(Meme meme) {
		// Room throws here on the main thread unless the database was built to allow queries
		// there.
		this.__db.assertNotMainThread();
		this.__db.beginTransaction();

		try {
			__insertionAdapterOfMeme.insert(meme);
			// Marking success before endTransaction commits the write; if insert throws, this step
			// is skipped and endTransaction rolls the write back.
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}

	}

	public Flow<List<Meme>> getAllMemes() {
		// Newest ids come first; this one statement is shared by every run of the query and is
		// released only when the callable is finalized.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sarcasm_memes ORDER BY id DESC", 0);
		// Watching sarcasm_memes makes the flow rerun call() and emit a new list after each change
		// to the table.
		return CoroutinesRoom.createFlow(this.__db, false, new String[]{"sarcasm_memes"}, (Callable) (new Callable<List<? extends Meme>>() {
			public List<Meme> call() {
				Cursor _cursor = DBUtil.query(MemeDaoImpl.this.__db, _statement, false, null);

				try {
					// Columns are resolved by name once per run, and a missing column throws, so
					// the loop does not depend on the column order of SELECT *.
					int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					int _cursorIndexOfContributorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contributorId");
					int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
					int _cursorIndexOfLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeUrl");
					int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallUrl");
					int _cursorIndexOfUpVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "upVotes");
					int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
					int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
					List _result = new ArrayList(_cursor.getCount());

					while (_cursor.moveToNext()) {
						String category = _cursor.getString(_cursorIndexOfCategory);
						String contributorId = _cursor.getString(_cursorIndexOfContributorId);
						String created = _cursor.getString(_cursorIndexOfCreated);
						String largeUrl = _cursor.getString(_cursorIndexOfLargeUrl);
						String smallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
						int upVotes = _cursor.getInt(_cursorIndexOfUpVotes);
						String updated = _cursor.getString(_cursorIndexOfUpdated);
						Meme meme = new Meme(_cursor.getInt(_cursorIndexOfId), category, contributorId,
								created, largeUrl, smallUrl, upVotes, updated, _cursor.getInt
								(_cursorIndexOfVersion));
						_result.add(meme);
					}

					return _result;
				} finally {
					_cursor.close();
				}
			}

			protected void finalize() {
				_statement.release();
			}
		}));
	}

	public void delete(Meme meme) {
		this.__db.assertNotMainThread();
		this.__db.beginTransaction();

		try {
			// handle's count of deleted rows is ignored, so a Meme with an unknown id simply
			// deletes nothing.
			__deletionAdapterOfMeme.handle(meme);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}

	}

	public int countBySmallUrl(String smallUrl) {
		int _result = 0;
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT (*) FROM sarcasm_memes where smallUrl=?", 1);

		// A null smallUrl is bound as NULL, and because smallUrl = NULL is never true in SQL, the
		// count is then 0.
		if (smallUrl == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, smallUrl);
		}

		this.__db.assertNotMainThread();
		Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

		try {
			if (_cursor.moveToFirst()) {
				_result = _cursor.getInt(0);
			}

			return _result;
		} finally {
			_cursor.close();
			// Puts the pooled query back into Room's pool, even if reading the cursor threw.
			_statement.release();
		}
	}
}
