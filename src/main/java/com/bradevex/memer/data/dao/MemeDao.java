/*
 * Data access contract for stored memes: insert, delete, count by small URL, and a list that can
 * be observed.
 */
package com.bradevex.memer.data.dao;

import com.bradevex.memer.data.model.Meme;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface MemeDao {
	void insert(Meme meme);

	Flow<List<Meme>> getAllMemes();

	void delete(Meme meme);

	int countBySmallUrl(String smallUrl);
}
