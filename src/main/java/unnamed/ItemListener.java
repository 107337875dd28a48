package unnamed;

/** A group of lines to choose from: a video's lines. */
public class ItemListener {
}
