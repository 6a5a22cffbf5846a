/*
 * Declares an empty class with no fields or methods.
 */
package jogo.son.wao.jogodamemoria;

public class Sons {
}
