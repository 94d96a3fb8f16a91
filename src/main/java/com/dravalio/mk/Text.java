package com.dravalio.mk;

/**
 * Named only by OpenGLRenderer's text accessors; nothing else uses it.
 */
public class Text {
}
