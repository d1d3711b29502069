package com.garvevo.mobilesdk.publisher.view.webad;

/**
 * Exception for rich media.
 *
 */
public class RichMediaException extends Exception {

}
