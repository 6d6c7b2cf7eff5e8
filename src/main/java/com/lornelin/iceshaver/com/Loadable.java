/*
 * Something that loads its data when asked; SoundPlayer.loadAll calls load once its pool exists.
 */
package com.lornelin.iceshaver.com;

public interface Loadable{
	boolean load();
}
