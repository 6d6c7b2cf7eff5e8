package com.lornelin.iceshaver.c;

public class StageConfig {
	/**
	 * Values times 256 are fixed point positions. startEnergy is the energy scale for
	 * computeLives.
	 */
	public static int startX = 136 * 4;
	public static int startY = 0;
	public static int minX = -40*256;
	public static int maxX = 520*256;
	public static int minY = -40*256;
	public static int maxY = 680*256;
	
	public static int startEnergy = 30000;
	public static int startPosX = 160*256;
	public static int startPosY = 608*256;
	public static int scoreLimit = 348*256;
	public static int bestLimit = 584*256;
}
