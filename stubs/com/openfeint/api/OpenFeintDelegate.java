// Stand-in for OpenFeint (the game network is not rebuilt): the game's hooks, none required.
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
