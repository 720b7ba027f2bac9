package com.evdanor.ixdelin.config;

import com.evdanor.ixdelin.frame.Config;

public interface ConfigBuilder {

  ConfigBuilder addOption(Config.Option option);

  ConfigBuilder setEnabled(boolean enabled);

  Config build();

}
