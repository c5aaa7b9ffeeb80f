/*
 * Mutable slots for the first-match stages; none is set at construction, so each must be filled
 * before use.
 */
package holder;

import lambdas.IndexedFunction;
import operators.TimerStream;
import scan.Mapper;

/**
 * The stages of the first-match pipeline, filled by ScanModule and read by Mapper.
 */
public final class StageHolder {
    public IndexedFunction mapper;
    public TimerStream timer;
    public Mapper selector;
    public IndexedFunction flatMapper;
}
