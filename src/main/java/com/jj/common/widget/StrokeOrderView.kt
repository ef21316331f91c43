/*
 * Declares the 1024-unit square that stroke SVG coordinates are scaled from.
 */
package com.jj.common.widget

const val SVG_STROKE_HEIGHT = 1024f

const val SVG_STROKE_WIDTH = 1024f
