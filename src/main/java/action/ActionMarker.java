package action;

/**
 * Marker interface.
 */
public interface ActionMarker {
}
