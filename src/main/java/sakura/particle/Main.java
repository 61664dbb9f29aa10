package sakura.particle;

import android.content.Context;

import explosion.ExplosionListener;

/**
 * Particle effects.
 */
public class Main {

    /**
     * The place where a popup's particle explosions are set off, with the listener that hears of
     * their end. The popup that creates one sets none off.
     */
    public static class ExplosionSite {

        private final Context context;
        private final ExplosionListener listener;

        public ExplosionSite(Context context, ExplosionListener listener) {
            this.context = context;
            this.listener = listener;
        }
    }
}
