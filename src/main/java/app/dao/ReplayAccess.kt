/*
 * Stores a replay, returning a Long, and fetches one by position, which may be null.
 */
package app.dao

import com.mellevex.app.bean.Replay

interface ReplayAccess {
  fun insert(replay: Replay): Long

  fun getReplay(position: Int): Replay?
}
