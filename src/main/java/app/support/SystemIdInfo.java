/*
 * Immutable record of the system id for one generation of a work spec. The constructor takes
 * generation and systemId before workSpecId.
 */
package app.support;

/**
 * The system job id given to one generation of a work spec.
 */
public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfo(int generation, int systemId, String workSpecId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }
}
