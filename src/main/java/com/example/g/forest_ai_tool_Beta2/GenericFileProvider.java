/*
 * Subclasses FileProvider unchanged, giving the app a provider class of its own.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}
