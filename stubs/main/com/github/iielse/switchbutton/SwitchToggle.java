// Stand-in for the SwitchButton library (com.github.iielse.switchbutton), which no registry
// serves: the steps that finish a toggle, on or off.
package com.github.iielse.switchbutton;

public interface SwitchToggle {
    void toggleOn();

    void toggleOff();
}
