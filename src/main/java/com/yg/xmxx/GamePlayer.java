/*
 * Plays at most one background music track and one looping sound at a time, plus one-shot sounds,
 * all gated by an enabled flag and two volume levels. playMusic and playLoopingSound remember the
 * current track or loop, so passing the same object again does not restart it from the beginning.
 * pause, resume, stopMusic and dispose act on whatever is remembered.
 */
package com.yg.xmxx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class GamePlayer implements Disposable{

    private Music playingMusic;
    private Sound loopingSound;
    private boolean enabled;
    private float soundVolume;
    private float musicVolume;

    public static GamePlayer create() {
        return new GamePlayer();
    }

    private GamePlayer() {
        soundVolume = 1f;
        musicVolume = 1f;
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * This only blocks later play calls; music that is already playing keeps going.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * If the track passed in is already the current one, it is only resumed when not playing, and
     * it keeps its position. A different track first stops and forgets the old one. Volume is set
     * before play, so the first samples already use musicVolume.
     */
    public void playMusic(Music music) {
        if(!enabled)
            return;

        if(!Game.exist(music))
            return;

        if(playingMusic == music) {
            if(!playingMusic.isPlaying())
                playingMusic.play();
            return;
        }
        stopMusic();
        playingMusic = music;
        playingMusic.setLooping(true);
        playingMusic.setVolume(musicVolume);
        playingMusic.play();
    }

    public void playLoopingSound(Sound sound) {
        if(!enabled)
            return;

        if(!Game.exist(sound))
            return;

        // The same sound again only adds a one-shot. After pauseLoopingSound has paused it, the
        // loop is not restarted.
        if(loopingSound == sound ) {
        	sound.play(soundVolume);
            return;
        }
        // The previous loop is paused, not stopped, and its reference is then replaced, so this
        // class can no longer resume it.
        pauseLoopingSound();
        loopingSound = sound;
        loopingSound.loop();
        loopingSound.play(soundVolume);
    }
    public void pauseLoopingSound() {
        if(!Game.exist(loopingSound))
            return;
        
        loopingSound.pause();
    }
    public void stopMusic() {
        if(!Game.exist(playingMusic))
            return;

        playingMusic.stop();
        playingMusic = null;
    }

    public void pause() {
        if(Game.exist(playingMusic))
            playingMusic.pause();
    }

    public void resume() {
        if(!Game.exist(playingMusic))
            return;

        if(!playingMusic.isPlaying())
            playingMusic.play();
    }

    public void playSound(Sound sound) {
        if(enabled)
            sound.play(soundVolume);
    }

    public void setSoundVolume(float volume) {
        this.soundVolume = volume;
    }

    public void setMusicVolume(float volume) {
        this.musicVolume = volume;
        if(Game.exist(playingMusic))
            playingMusic.setVolume(volume);
    }

    @Override
    public void dispose() {
        pauseLoopingSound();
        if(!Game.exist(playingMusic))
            return;
        playingMusic.stop();
        playingMusic = null;
    }

}
