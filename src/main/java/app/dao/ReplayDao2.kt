package app.dao

import com.mellevex.app.bean.Replay

interface ReplayDao2 {
  fun insert(replay: Replay): Long

  fun getReplay(position: Int): Replay?
}
