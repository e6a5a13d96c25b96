package diinstance;

import didefinition.InstanceDefinition;

// The singleton factory of one definition
public final class InstanceFactory {
    public final InstanceDefinition beanDefinition;

    public InstanceFactory(InstanceDefinition beanDefinition) { this.beanDefinition = beanDefinition; }
}
