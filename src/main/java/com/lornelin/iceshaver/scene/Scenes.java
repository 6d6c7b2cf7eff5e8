/*
 * Holds one shared instance of each scene, which the scenes pass to switchTo to move between one
 * another.
 */
package com.lornelin.iceshaver.scene;

public class Scenes{
	public static SplashScene splashScene = new SplashScene();
	public static TitleScene titleScene = new TitleScene();
	public static GameScene gameScene = new GameScene();
	public static WaitScene waitScene = new WaitScene();
}
