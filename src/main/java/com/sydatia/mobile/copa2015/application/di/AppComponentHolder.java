/*
 * Empty package-private class with no members or behavior.
 */
package com.sydatia.mobile.copa2015.application.di;

class AppComponentHolder {
}
