package holder;

/**
 * The stages of the first-match pipeline, filled by ScanModule and read by Mapper.
 */
public final class StageHolder {
    public Object mapper;
    public Object timer;
    public Object selector;
    public Object flatMapper;
}
