/*
 * Declares an empty package-private class with no state or behavior.
 */
package com.norrevan.mengcall.fragment;

class Placeholder {
}
