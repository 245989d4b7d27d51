package com.bradevex.memer.data.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.e_2;
import androidx.room.RoomDatabase;
import androidx.room.o_2;
import androidx.room.util.DBUtil;

import c.r.a.f_2;

import com.bradevex.memer.data.model.Meme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MemeDaoImpl implements MemeDao {
	private final RoomDatabase __db;
	private final e_2 __insertionAdapterOfMeme;
	private final d_2 __deletionAdapterOfMeme;

	public MemeDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		// Insert replaces any row with the same id, so saving a meme twice keeps one row.
		this.__insertionAdapterOfMeme = new e_2(__db) {
			public String d() {
				// nullif(?, 0) lets SQLite assign the id when it is 0
				return "INSERT OR REPLACE INTO `sarcasm_memes` (`id`,`category`,`contributorId`,`created`,`largeUrl`,`smallUrl`,`upVotes`,`updated`,`v`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
			}

			public void g(f_2 stmt, Object value) {
				Meme meme = (Meme) value;
				// An id of 0 becomes NULL through nullif, so SQLite assigns a new id.
				stmt.bindLong(1, (long) meme.getId());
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

				stmt.bindLong(7, (long) meme.getUpVotes());
				if (meme.getUpdated() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, meme.getUpdated());
				}

				// Column 9 is `v`, matching the version field.
				stmt.bindLong(9, (long) meme.getVersion());
			}
		};
		this.__deletionAdapterOfMeme = new d_2(__db) {
			public String d() {
				return "DELETE FROM `sarcasm_memes` WHERE `id` = ?";
			}

			public void g(f_2 stmt, Object value) {
				stmt.bindLong(1, (long) ((Meme) value).getId());
			}
		};
	}

	// The insert runs inside a transaction; it commits only if the write succeeds, and the finally
	// block always ends it.
	public void insert(Meme meme) {
		this.__db.b();
		this.__db.c();

		try {
			__insertionAdapterOfMeme.h(meme);
			this.__db.u();
		} finally {
			this.__db.g();
		}

	}

	public Flow<List<Meme>> getAllMemes() {
		// Newest rows first, since higher ids were assigned later.
		final o_2 _statement = o_2.i("SELECT * FROM sarcasm_memes ORDER BY id DESC", 0);
		// Watches the table so the stream re-runs the query after each insert or delete.
		return androidx.room.a.a(this.__db, false, new String[]{"sarcasm_memes"}, (Callable) (new Callable<List<? extends Meme>>() {
			public List<Meme> call() {
				Cursor _cursor = DBUtil.b(MemeDaoImpl.this.__db, _statement, false, null);

				try {
					int _cursorIndexOfId = androidx.room.u.b_2.e(_cursor, "id");
					int _cursorIndexOfCategory = androidx.room.u.b_2.e(_cursor, "category");
					int _cursorIndexOfContributorId = androidx.room.u.b_2.e(_cursor, "contributorId");
					int _cursorIndexOfCreated = androidx.room.u.b_2.e(_cursor, "created");
					int _cursorIndexOfLargeUrl = androidx.room.u.b_2.e(_cursor, "largeUrl");
					int _cursorIndexOfSmallUrl = androidx.room.u.b_2.e(_cursor, "smallUrl");
					int _cursorIndexOfUpVotes = androidx.room.u.b_2.e(_cursor, "upVotes");
					int _cursorIndexOfUpdated = androidx.room.u.b_2.e(_cursor, "updated");
					int _cursorIndexOfVersion = androidx.room.u.b_2.e(_cursor, "v");
					// Sized from the row count to avoid growing the list.
					List _result = (List) (new ArrayList(_cursor.getCount()));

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

					return (List) _result;
				} finally {
					_cursor.close();
				}
			}

			// The query is released only when this callable is collected, because the stream may
			// run it many times.
			protected void finalize() {
				_statement.m();
			}
		}));
	}

	// Deletes by id only; other fields of the passed meme are ignored.
	public void delete(Meme meme) {
		this.__db.b();
		this.__db.c();

		try {
			__deletionAdapterOfMeme.h(meme);
			this.__db.u();
		} finally {
			this.__db.g();
		}

	}

	public int countBySmallUrl(String smallUrl) {
		int _result = 0;
		o_2 _statement = o_2.i("SELECT COUNT (*) FROM sarcasm_memes where smallUrl=?", 1);

		// A null URL binds NULL, and `smallUrl=NULL` never matches, so the count is 0.
		if (smallUrl == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, smallUrl);
		}

		this.__db.b();
		Cursor _cursor = DBUtil.b(this.__db, _statement, false, null);

		try {
			// COUNT always gives one row; the check only guards an empty cursor.
			if (_cursor.moveToFirst()) {
				_result = _cursor.getInt(0);
			}

			return _result;
		} finally {
			_cursor.close();
			// The statement is released after each call, since it is built fresh every time.
			_statement.m();
		}
	}
}
