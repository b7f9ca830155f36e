package billing.store.setup;

import com.valvilia.sexy.FacebookMgr;
import com.valvilia.sexy.GameServMgr;
import com.valvilia.sexy.SexyActivity;

/**
 * Hands the game's game services and Facebook implementations in to their managers.
 */
public class ServiceBootstrap {
	public static void register() {
		GameServMgr gameServ = SexyActivity.gameServMgr;
		if (gameServ.gameServImpl == null) {
			gameServ.gameServImpl = new PlayGamesImpl();
			gameServ.AddChild(gameServ.gameServImpl);
		}
		FacebookMgr facebook = SexyActivity.facebookMgr;
		if (facebook.facebookImpl == null) {
			facebook.facebookImpl = new FacebookImpl();
			facebook.AddChild(facebook.facebookImpl);
		}
	}
}
