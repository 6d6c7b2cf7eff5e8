/*
 * Registers five sound effects with SoundPlayer under ids 0 to 4, matching the count of 5 given to
 * loadAll; GameScene plays 3 for a new record and TitleScene plays 4 on a menu tap.
 */
package com.lornelin.iceshaver.save;

import com.lornelin.iceshaver.R;
import com.lornelin.iceshaver.com.Loadable;
import com.lornelin.iceshaver.com.SoundPlayer;

public class SoundLoader implements Loadable{

	@Override
	public boolean load(){
		SoundPlayer.register(0, R.raw.puhigh);
		SoundPlayer.register(1, R.raw.pyuin);
		SoundPlayer.register(2, R.raw.pulow);
		SoundPlayer.register(3, R.raw.ok);
		
		SoundPlayer.register(4, R.raw.shave);
		
		return true;
	}

}
