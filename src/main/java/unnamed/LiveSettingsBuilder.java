package unnamed;

/** Builder of the item settings that the player reads. */
public final class LiveSettingsBuilder {
}
