/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IMediaPlayer): the media player type that
 * the video cache hooks receive; the app calls none of its members.
 */
package tv.danmaku.ijk.media.player;

/**
 * Empty in this stub, unlike ijkplayer, which declares playback methods.
 */
public interface IMediaPlayer {
}
