/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.game.JewelsStar3.Scene;

class CCMain$1 {
}
