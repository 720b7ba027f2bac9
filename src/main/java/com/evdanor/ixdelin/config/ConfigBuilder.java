/*
 * Fluent builder contract: option and enabled setters chain, then build yields a Config.
 */
package com.evdanor.ixdelin.config;

import com.evdanor.ixdelin.model.Config;

public interface ConfigBuilder {

  ConfigBuilder addOption(Config.Option option);

  ConfigBuilder setEnabled(boolean enabled);

  Config build();

}
