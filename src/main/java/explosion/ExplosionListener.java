package explosion;

/**
 * Hears of the end of a particle explosion.
 */
public class ExplosionListener {
}
