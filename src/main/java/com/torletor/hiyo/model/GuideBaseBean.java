package com.torletor.hiyo.model;

import java.io.Serializable;

/**
 * Base of the guide notification payloads parsed from a custom notification's content.
 */
public class GuideBaseBean implements Serializable {
}
