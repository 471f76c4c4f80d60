/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

class EmptyPlaceholder {
}
