package unnamed;

/**
 * What a DAT fetch has to do: use the stored DAT, request a new one, or register first.
 */
public enum DatState {
    EXIST,
    DAT_CALL,
    DAT_REGISTER
}
