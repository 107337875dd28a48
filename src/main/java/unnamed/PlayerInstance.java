package unnamed;

/** What the player is playing: the base from which a changed item is built. */
public class PlayerInstance {
}
