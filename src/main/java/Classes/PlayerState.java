/*
 * Lists the four states a player can be in.
 */
package Classes;

public enum PlayerState {
    idl, preparing, playing, pause
}
