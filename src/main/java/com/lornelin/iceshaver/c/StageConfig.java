package com.lornelin.iceshaver.c;

public class StageConfig {
	/**
	 * backgroundX and backgroundY pick the rink from sheet 0. Values times 256 are fixed point
	 * positions; sliderX and sliderY are where each slider stops. startEnergy is the energy scale
	 * for computeFatigue.
	 */
	public static int backgroundX = 136 * 4;
	public static int backgroundY = 0;
	public static int minX = -40*256;
	public static int maxX = 520*256;
	public static int minY = -40*256;
	public static int maxY = 680*256;
	
	public static int startEnergy = 30000;
	public static int startPosX = 160*256;
	public static int startPosY = 608*256;
	public static int sliderX = 348*256;
	public static int sliderY = 584*256;
}
